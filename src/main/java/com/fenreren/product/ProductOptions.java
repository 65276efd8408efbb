package com.fenreren.product;

/**
 * The options common to the products.
 */
public class ProductOptions extends Options
{
    /**
     * True if the product runs interactive.
     */
    public boolean interactive;

    /**
     * A product has no option of its own.
     *
     * @return <code>false</code>
     */
    @Override
    public boolean parseOption(String option, String value)
    {
        // Every option reaches this point as unknown, so parseArguments throws for any option that
        // is not a flag.
        return false;
    }
}
