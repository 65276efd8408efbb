/*
 * Serves as both factory and connection for files. open reads a descriptor with an input path and
 * an output path, keeps each path only if it names an existing regular file, and returns itself.
 * The stream getters check the mode and then open a new stream on the kept file, and close closes
 * whatever streams those getters last opened.
 */
package com.fenreren.io.file;

import com.fenreren.io.Connection;
import com.fenreren.io.ConnectionFactoryInterface;
import com.fenreren.io.Connector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileConnection implements Connection, ConnectionFactoryInterface
{
  FileInputStream inputStream;
  FileOutputStream outputStream;
  File inputFile;
  File outputFile;
  
  /**
   * Set by open; only the values 1, 2 and 3 pass the exact checks in the getters.
   */
  int mode; 
  
  public Connection open(String url, int mode, boolean timeouts) throws IOException
  { 
    this.mode = mode;
    
    //   "file,<input path>,<output path>"
    String[] params = url.split(",");
    
    // "file,in.txt,out.txt" splits into three parts and is accepted; any other count or first word
    // throws.
    if (params.length == 3 && params[0].equals("file"))
    { 
      String inPath = params[1];
      String outPath = params[2];
    
      File inFile = new File(inPath);
    
      if((inFile.exists()) && inFile.isFile())
      {
        inputFile = inFile;
      }
      
      File outFile = new File(outPath);
      
      
      // The output file must already exist: a missing path leaves outputFile null, and
      // getOutputStream then throws rather than creating the file.
      if((outFile.exists()) && outFile.isFile())
      {
        outputFile = outFile;
      }
      
      return this;
    }
    
    throw new IOException("Invalid connection descriptor for FileConnection.");
  }

  public void close() throws IOException
  {
    if (inputStream != null)
    {
      inputStream.close();
    }
    if (outputStream != null)
    {
      outputStream.close();
    }
  }

  public InputStream getInputStream() throws IOException
  {
    if(mode == Connector.READ || mode == Connector.READ_WRITE)
    {
      if(inputFile != null)
      {
        // Each call opens a new stream and replaces the field, so close reaches only the most
        // recent one.
        inputStream = new FileInputStream(inputFile);
      }
      else
      {
        throw new IOException("File not found.");
      }
    }
    else
    {
      throw new IOException("Mode does not allow InputStream opening.");
    }    
    return inputStream;
  }

  public OutputStream getOutputStream() throws IOException
  {
    if(mode == Connector.WRITE || mode == Connector.READ_WRITE)
    {
      if(outputFile != null)
      {
        // Opened without append, so the existing file is truncated.
        outputStream = new FileOutputStream(outputFile);
      }
      else
      {
        throw new IOException("File not found.");
      }
    }            
    else
    {
      throw new IOException("Mode does not allow OutputStream opening.");
    }
    return outputStream;
  }
  
}
