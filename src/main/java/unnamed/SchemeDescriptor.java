/*
 * Stores two strings fixed at construction and prints them as schemeIdUri, a comma and space, then
 * value, with null shown as null.
 */
package unnamed;

/**
 * A scheme id URI paired with a value.
 */

public final class SchemeDescriptor
{

    public final String schemeIdUri;

    public final String value;

    public SchemeDescriptor(
        String schemeIdUri,
        String value)
    {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }

    @Override
    public String toString()
    {
        return this.schemeIdUri + ", " + this.value;
    }
}
