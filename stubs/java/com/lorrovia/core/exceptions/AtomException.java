// Stands in for the VPN SDK's com.lorrovia.core.exceptions.AtomException (the SDK is not
// available): an error with the SDK's numeric code.
package com.lorrovia.core.exceptions;

public class AtomException extends Exception
{
    private final int code;

    public AtomException(int code, String message)
    {
        this(code, message, null);
    }

    public AtomException(int code, String message, Throwable cause)
    {
        super(message, cause);
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
