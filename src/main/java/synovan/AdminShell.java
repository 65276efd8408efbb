package synovan;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Implementation of the ShellBase reading commands from the standard input
 * and writing to the standard output.
 * 
 * 
 */
public final class AdminShell extends ShellBase implements SessionListener {

    /**
     * true if the console has to be closed.
     */
    private boolean finished;

    /**
     * The owning product.
     */
    private final ConsoleProduct owner;

    /**
     * Instantiate the {@link AdminShell} on the standard input and output
     * for the given product.
     *
     */
    public AdminShell(ConsoleProduct owner) {
        // Commands come from standard input and output, not from the connection.
        this.reader = new BufferedReader(new InputStreamReader(System.in), 512);
        this.writer = System.out;

        this.owner = owner;
    }

    /**
     * Marks the console as finished and stops the command loop.
     */
    @Override
    public final void close() {
        this.finished = true;
        this.running = false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see synovan.ShellBase#printWelcome()
     */
    @Override
    public final void printWelcome() {
        this.writer.println("*** Admin console ready ***");
    }


    /**
     * This method should be called to start the shell and therefore the
     * console.
     */
    @Override
    public final void run() {
        boolean opened = this.owner.open(this);
        // If the first open fails, the loop is skipped and the console is closed at once.
        this.finished = !opened;

        while (!this.finished) {
            // wait

            synchronized (this) {
                // Waits until signal or resume sets running again after the command loop stopped.
                while (!this.running) {
                    try {
                        this.wait();
                    } catch (InterruptedException exc) {
                        // Ends the console, so the connection is still closed below.
                        this.finished = true;
                        break;
                    }
                }
            }

            // Checked again because close may have run while waiting.
            if (!this.finished) {
                this.printWelcome();
                super.run();
            }
        }

        this.owner.closeConsole();
    }

    /**
     * {@inheritDoc}
     * 
     * @see synovan.SessionListener#signal()
     */
    @Override
    public final synchronized void signal() {
        this.running = true;
        this.notifyAll();
    }

    /**
     * {@inheritDoc}
     * 
     * @see synovan.SessionListener#resume()
     */
    @Override
    public final synchronized void resume() {
        // The command loop stops while the connection is opened again; a failed open ends the
        // console.
        this.running = false;
        if (!this.finished) {
            this.finished = !this.owner.open(this);
            this.running = true;
            this.notifyAll();
        }
    }

    /**
     * Gets the options of the product this shell belongs to.
     *
     * @return the options
     */
    public final com.fenreren.product.ProductOptions getOptions() {
    	// Returns the owner's options, shared with the product.
    	return (com.fenreren.product.ProductOptions) this.owner.getOptions();
    }
}
