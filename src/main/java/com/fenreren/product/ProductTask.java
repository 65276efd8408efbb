/*
 * Runs a Product as an Ant task. The subclass's newProduct supplies the product during
 * construction. execute runs it and turns any Throwable into an error report on its console.
 * outputError then either passes the console to a configured ErrorTaskContainer or fails the build
 * when a fatal message is found.
 */
package com.fenreren.product;

import messages.ErrorTaskContainer;
import messages.MessageConsole;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import synovan.ErrorMessages;

abstract public class ProductTask extends Task
{
    
    protected Product product;

    public ProductTask()
    {
        // Called from the constructor before subclass fields are initialised, so newProduct
        // implementations must not rely on them.
        product = newProduct();
    }

    public Options getOptions()
    {
        return product.getOptions();
    }

    public void setVerboseLevel(int level)
    {
        getOptions();
        
    }

    public void setSanityCheck(boolean sanityCheck)
    {
        // This flag is read in execute to decide whether the stack trace is printed.
        getOptions().sanityCheck = sanityCheck;
    }

    public void execute()
    {
        MessageConsole messageConsole = product.getConsole();
        try 
        {
            product.runProduct();
        }
        catch (Throwable t)
        {
            if (getOptions().sanityCheck)
            {
                // in sanity check mode, print stack trace
                t.printStackTrace();
            }
            // The failure is only recorded here; outputError below decides whether the build
            // fails.
            messageConsole.report(null, null, new ErrorMessages().reset(-1));
        }
        outputError();
    }

    public void outputError()
    {
        boolean errorInConsole;
        int index;
        MessageConsole messageConsole = product.getConsole();
        if (errorContainer == null)
        {
            errorInConsole = false;
            // Scans the messages from lastIndex down to 0; with lastIndex 2 it checks 2, 1 and 0
            // and stops at the first fatal one.
            index = messageConsole.lastIndex + 1;
            while (--index >= 0)
            {
                if (messageConsole.messages[index].isFatal())
                {
                    errorInConsole = true;
                    break;
                }
            }
            messageConsole.flush();
            if (errorInConsole)
                throw new BuildException("Terminated with errors");
        } else
        {
            // When a container is configured, no BuildException is raised here; the container
            // handles the output.
            errorContainer.outputError(messageConsole);
        }
    }

    private ErrorTaskContainer errorContainer;

    abstract protected Product newProduct();

    /**
     * Ant calls this for a nested ErrorTaskContainer element once it is configured.
     */
    public void addConfiguredErrorTaskContainer(
            ErrorTaskContainer container)
    {
        errorContainer = container;
    }

    public Product getProduct()
    {
        return product;
    }
    
}
