/*
 * Stand-in for the AWS Mobile Analytics SDK's InitializationException: the manager could not be set up.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
