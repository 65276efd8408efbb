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
        // The product is created in the constructor, so subclasses must not rely on their own
        // fields inside newProduct.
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
        Options options = getOptions();
        boolean value = sanityCheck;
        Options target = options;
        options.sanityCheck = value;
    }

    public void execute()
    {
        
        ErrorMessages result;
        MessageConsole reporter;

        MessageConsole messageConsole = product.getConsole();
        try 
        {
            product.runProduct();
        }
        catch (Throwable t)
        {
            // Stack traces are printed only when sanityCheck is on; otherwise only a generic error
            // message is reported.
            if (getOptions().sanityCheck)
            {
                // in sanity check mode, print stack trace
                t.printStackTrace();
            }
            result = new ErrorMessages().reset(-1);
            reporter = messageConsole;
            messageConsole.report(
                (String) null, (String) null, result);
        }
        // Runs on both success and failure, so reported errors still decide whether the build
        // fails.
        outputError();
    }

    public void outputError()
    {
        boolean errorInConsole;
        MessageConsole console;
        MessageConsole sameConsole;
        int index;
        MessageConsole messageConsole =
            product.getConsole();
        if (errorContainer == null)
        {
            errorInConsole = false;
            sameConsole = messageConsole;
            // Scans messages from the last index down to 0 and stops at the first fatal one.
            index = messageConsole.lastIndex + 1;
            while (--index >= 0)
            {
                if (sameConsole.messages[index]
                        .isFatal())
                {
                    errorInConsole = true;
                    break;
                }
            }
            console = messageConsole;
            // The console is flushed before the build exception so messages are printed first.
            console.flush();
            if (errorInConsole)
                throw new BuildException("Terminated with errors");
        } else
        {
            // A nested error container, if configured, decides the output instead of the fatal
            // scan.
            errorContainer
                    .outputError(messageConsole);
        }
    }

    private ErrorTaskContainer errorContainer;

    abstract protected Product newProduct();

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
