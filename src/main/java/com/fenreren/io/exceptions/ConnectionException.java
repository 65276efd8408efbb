package com.fenreren.io.exceptions;

import java.io.IOException;

/**
 * A connection failed.
 */
public class ConnectionException extends IOException
{
  /**
   * Creates the exception with its message.
   */
  public ConnectionException(String message)
  {
    // The message is kept as the IOException message, so getMessage returns it.
    super(message);
  }
}
