/*
 * Offers small helpers: a binary search over an int array and reflective creation of an instance
 * checked against an expected type. The constructors only build one Node and give it one child.
 */
package com.fenreren.product;

import synovan.ConsoleException;

public class ProductSupport
{
    //Constructor
    public ProductSupport()
    {
        this(1);
    }

    public ProductSupport(int count)
    {
        Node node = new Node(null);
        node.allocateChildren(1);
    }

    public static int binarySearch(
            int[] keys,
            int offset,
            int length,
            int key)
    {
        int lower = 0;
        // Searches indices 0 through length. For keys {10,20,30}, length 2 and key 25, middle goes
        // 1 then 2, lower and upper meet at 2, and the result is 1, the index of 20.
        int upper = length + 1;
        int middle = (lower + upper) / 2;
        int middleKey = keys[middle];
        while (middleKey != key)
        {
            if (middleKey < key)
            {
                lower = middle + 1;
            } else
            {
                upper = middle;
            }
            if (lower == upper)
            {
                break;
            }
            middle = (lower + upper) / 2;
            middleKey = keys[middle];
        }
        if (middleKey == key)
        {
            return middle;
        }
        // -2 means the key is below every key, -1 means it is above every key, and any other value
        // is the index of the largest smaller key.
        if (lower == 0)
            return -2;
        if (lower == length + 1)
            return -1;
        return lower - 1;
    }

    
    @SuppressWarnings("unchecked")
    public static <T> T createInstance( Class<T> type , String className )
    {
        try 
        {
            Class<?> requiredClass = Class.forName(className);

            // The type check happens before instantiation, so a class of the wrong type is never
            // constructed.
            if (!type.isAssignableFrom(requiredClass))
            {
                throw new ClassCastException();
            }
            
            return (T)requiredClass.newInstance();
        } 
        catch (InstantiationException e)
        {
            // Checked reflection failures are wrapped with the expected type's name.
            throw new ConsoleException(type.getName(), e);
        }
        catch (IllegalAccessException e)
        {
            throw new ConsoleException(type.getName(), e);
        }
        catch (ClassNotFoundException e)
        {
            throw new ConsoleException(type.getName(), e);
        }

    }    
}
