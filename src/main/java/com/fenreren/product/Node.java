/*
 * Holds an array of child nodes that allocateChildren fills with new nodes, each built with this
 * node as parent.
 */
package com.fenreren.product;

final class Node
{
    private Node[] children;

    public final void allocateChildren(int count)
    {
        children = new Node[count];
        int ix = count;
        // Fills the array from the last index down to 0, so a count of 0 leaves it empty.
        while (--ix >= 0)
        {
            children[ix] = new Node(this);
        }
    }

    //Constructor
    public Node(Node dad)
    {
    }
}
