// Stands in for the VPN SDK's AtomAPIException: a failed call to the SDK's backend.
package com.lorrovia.core.exceptions;

public class AtomAPIException extends AtomException
{
    public AtomAPIException(int code, String message)
    {
        super(code, message);
    }

    public AtomAPIException(int code, String message, Exception cause)
    {
        super(code, message, cause);
    }
}
