// Stands in for the VPN SDK's AtomValidationException: a call made with missing or invalid input
// (no secret key, no credentials, no country or protocol, a connection already active).
package com.lorrovia.core.exceptions;

public class AtomValidationException extends AtomException
{
    public AtomValidationException(int code, String message)
    {
        super(code, message);
    }
}
