package com.fenreren.product;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import messages.MessageConsole;
import messages.OptionException;
import synovan.ErrorMessages;

abstract public class Product
{
    private Options options;

    protected MessageConsole console;

    public Product()
    {
        this.options = createOptions();
        this.console = new MessageConsole();
        new ProductSupport(1);
    }

    public final void runWithArgs(String[] args)
    {
        boolean sanityCheckMode = false;

        // Any position of the flag enables sanity mode; the scan stops at the first match.
        for (int i = args.length; --i >= 0;)
        {
            if (args[i].equals("-sanityCheck")
                    || args[i].equals("-istSpecialMode"))
            {
                sanityCheckMode = true;
                break;
            }
        }

        boolean finish = false;

        if (sanityCheckMode)
        {
            // in sanity mode, exceptions are not caught
            finish = processArguments(args);
        } else
        {
            try
            {
                finish = processArguments(args);
            } catch (Throwable t)
            {
                System.out.println(new ErrorMessages().reset(-1)
                        .formatMessage());
                // Any failure exits with -1 after printing a generic error message.
                System.exit(-1);
            }
        }
        if (finish)
        {
            // Exit code 1 when usage was printed or errors were reported; on success the method
            // returns without exiting.
            System.exit(1);
        }
    }

    /**
     * Create options for target product.
     * 
     * @return options object
     */
    protected abstract Options createOptions();

    /**
     * Product entry point.
     */
    public abstract void runProduct();

    /**
     * Parse command line arguments.
     * 
     * @param arguments
     *            command line arguments to parse
     * 
     * @return <code>true</code> if execution must be terminated
     */
    private boolean processArguments(String[] arguments)
    {
        try
        {
            // false from parseArguments means usage was requested or arguments are incomplete;
            // usage is printed and execution stops.
            if (!this.options.parseArguments(arguments))
            {
                printUsage();
                return true;
            }
        } catch (OptionException exc)
        {
            // A parse error is only reported here; the flush below detects it and prints usage.
            this.console.report(null, null, exc);
        }

        if (console != null && console.flush())
        {
            printUsage();
            return true;
        }

        runProduct();

        // Flushing again returns whether running the product left errors to report.
        return (console != null) ? console.flush() : false;
    }


    /**
     * Print product usage on console.
     */
    private void printUsage()
    {
        String title = buildTitle();
        System.out.print(title);
        System.out.println(" - (c) Acme Systems - 2004-2014");

        System.out.print("-verbose[e....e]"
                + "\n\textra messages are printed out to the console"
                + " (add extra e to get more messages)" + "\n");
    }

    private String title;

    /**
     * Get product title from property file (or generate a default).
     * 
     * @return product title
     */
    private String buildTitle()
    {
        // The title is built once and cached for later calls.
        if (title != null)
        {
            return title;
        }

        // Looked up relative to the concrete subclass package, not this class package.
        InputStream in = this.getClass().getResourceAsStream("product.properties");
        
        String name = null;
        String version = null;
        if (in != null)
        {
            Properties properties = new Properties();
            // The stream is closed once read; a failure to close is ignored as well.
            try (in)
            {
                // On a read failure the properties stay partly filled or empty and the defaults
                // below apply.
                properties.load(in);
            } 
            catch (IOException e)
            {
                // ignored, defaults are used below
            }                
            name = properties.getProperty("product.printable.name");
            version = properties.getProperty("product.version");
        }

        
        if (name == null)
            name = "Unknown product";

        if (version == null)
            version = "Unknown version";
        title =  name  + " - " + version;
        return title;
    }


    /**
     * Get console instance.
     * 
     * @return console instance
     */
    public final MessageConsole getConsole()
    {
        return this.console;
    }

    /*
     * Get options.
     */
    public final Options getOptions()
    {
        return this.options;
    }


}
