package com.fenreren.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An opened connection, giving the streams to read from and write to the other end.
 */
public interface Connection
{
  /**
   * Provides the stream reading from the other end.
   */
  InputStream getInputStream() throws IOException;

  /**
   * Provides the stream writing to the other end.
   */
  OutputStream getOutputStream() throws IOException;

  /**
   * Closes the connection.
   */
  void close() throws IOException;
}
