package com.fenreren.io.exceptions;

import java.io.IOException;

/**
 * The connection does not support the operation.
 */
public class UnsupportedCommOperationException extends IOException
{
  /**
   * Creates the exception with its message.
   */
  public UnsupportedCommOperationException(String message)
  {
    // As an IOException, callers need no separate throws clause for it.
    super(message);
  }
}
