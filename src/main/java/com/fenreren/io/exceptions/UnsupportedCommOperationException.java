package com.fenreren.io.exceptions;

import java.io.IOException;

/**
 * The connection does not support the operation.
 */
public class UnsupportedCommOperationException extends IOException
{
  public UnsupportedCommOperationException(String message)
  {
    super(message);
  }
}
