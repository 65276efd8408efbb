package com.fenreren.product;

import messages.OptionException;

/**
 * The command line options of a product.
 */
public abstract class Options
{
    /**
     * True in sanity check mode ("-sanityCheck" or "-istSpecialMode").
     */
    public boolean sanityCheck;

    /**
     * Parses the command line arguments; each option other than the flags takes the next
     * argument as its value.
     *
     * @param arguments
     *            command line arguments to parse
     * @return <code>false</code> if usage is requested or an option lacks its value
     * @throws OptionException
     *             for an unknown option
     */
    public boolean parseArguments(String[] arguments)
    {
        for (int i = 0; i < arguments.length; i++)
        {
            String option = arguments[i];
            // Flags take no value, so the index does not move past another argument.
            if (option.equals("-sanityCheck") || option.equals("-istSpecialMode"))
            {
                this.sanityCheck = true;
            } else if (option.equals("-help") || option.equals("-h"))
            {
                // Usage wins at once: arguments after -help are not parsed at all.
                return false;
            } else if (!option.matches("-verbosee*"))
            {
                // The next argument is the value; an option that comes last with no value makes
                // parsing fail.
                if (++i == arguments.length)
                {
                    return false;
                }
                if (!parseOption(option, arguments[i]))
                {
                    // parseArguments declares no throws clause, so OptionException must be
                    // unchecked here.
                    throw new OptionException(option);
                }
            }
        }
        return true;
    }

    /**
     * Parses one option and its value.
     *
     * @return <code>true</code> if the option is known
     */
    public abstract boolean parseOption(String option, String value);
}
