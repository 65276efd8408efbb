package com.fenreren.io.exceptions;

import java.io.IOException;

/**
 * The connection named by a url cannot be found.
 */
public class ConnectionNotFoundException extends IOException
{
  /**
   * Creates the exception with its message.
   */
  public ConnectionNotFoundException(String message)
  {
    // As an IOException, this is caught by any handler of IOException.
    super(message);
  }
}
