/*
 * Mutable box for one Integer, null until assigned.
 */
package util;

public final class IntegerHolder
{
    public Integer value;
}
