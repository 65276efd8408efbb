package com.fenreren.io;

import java.io.IOException;

/**
 * A factory that opens the connections of one url scheme; see {@link Connector#open(String, int, boolean)}.
 */
public interface ConnectionFactoryInterface
{
  /**
   * Opens the connection named by the url, the scheme removed.
   */
  Connection open(String url, int mode, boolean timeouts) throws IOException;
}
