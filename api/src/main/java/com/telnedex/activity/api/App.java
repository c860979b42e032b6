/*
 * Entry point that only prints a fixed greeting line.
 */
package com.telnedex.activity.api;

public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
