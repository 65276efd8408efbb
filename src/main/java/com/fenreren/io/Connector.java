/*
 * Opens connections by reflection: the text before the first ':' in the url names a class, which
 * is loaded, instantiated with its no-argument constructor and cast to ConnectionFactoryInterface.
 * The rest of the url is then passed to that factory together with the mode and timeouts flag.
 * Lookup and creation failures are turned into the package's connection exceptions.
 */
package com.fenreren.io;

import com.fenreren.io.exceptions.ConnectionException;
import com.fenreren.io.exceptions.ConnectionNotFoundException;
import com.fenreren.io.exceptions.UnsupportedCommOperationException;

import java.io.IOException;

public class Connector
{
  public static final int READ = 1;
  public static final int WRITE = 2;
  /**
   * READ_WRITE is 3, with both bits set; the factories shown compare mode to 1, 2 or 3 exactly.
   */
  public static final int READ_WRITE = (READ | WRITE);
  
  public static final String FACTORY_PACKAGE = "com.fenreren.io" ;
  
  
  public static Connection open(final String url) throws IOException
  {
    return open(url,READ_WRITE,false);
  }
  
  
  public static Connection open(final String url,final int mode) throws IOException
  {
    return open(url, mode, false);
  }
  
  /**
   * Opens a connection; the part of the url before the first ':' is the
   * fully qualified name of the connection factory class.
   */
  public static Connection open(final String url,final int mode,final boolean timeouts) throws IOException
  {
    ConnectionFactoryInterface connection_factory = null;
    

    String url_type = null;
    
    int separatorIndex = 0;
    try 
    {
      // With no ':' indexOf gives -1 and substring throws, as does a null url; both are reported
      // as an invalid descriptor.
      separatorIndex = url.indexOf(':',0 /*from*/);
      url_type = url.substring(0/*from*/,separatorIndex);
    }
    catch (final Exception e)
    {
      throw new ConnectionNotFoundException("invalid descriptor: " + url);
    }
    
    Class requiredClass = null;
    
    try
    {
      requiredClass = Class.forName(url_type);
    }
    catch (final ClassNotFoundException e)
    {
      throw new ConnectionNotFoundException (" class not found :" + e.getMessage());
    }
    
    try
    {
     
      // A class that does not implement ConnectionFactoryInterface fails this cast with
      // ClassCastException, which the RuntimeException handler below reports.
      connection_factory = (ConnectionFactoryInterface) requiredClass.newInstance();
      // For "com.fenreren.io.file.FileConnection:file,a,b" the factory receives "file,a,b".
      return connection_factory.open(url.substring(separatorIndex + 1, url.length()), mode, timeouts);
    }
    catch (InstantiationException e)
    {
      throw new UnsupportedCommOperationException(e.getMessage() + "InstantiationException (" + url + ")");
    }
    catch (IllegalAccessException e)
    {
      throw new SecurityException();
    }
    catch (IndexOutOfBoundsException e)
    {
      throw new ConnectionNotFoundException("invalid descriptor (" + url + ")");
    }
    catch (RuntimeException e)
    {
      throw new ConnectionException("failed to open serial port");
    }
  }
}
