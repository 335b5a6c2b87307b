package com.remote;

/**
 * The logging call the parsers use: each message is one line on standard output.
 */
public class Server {

    public static void trace(String message) {
        System.out.println(message);
    }
}
