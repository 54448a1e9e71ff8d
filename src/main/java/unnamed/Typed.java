/*
 * Gives anything that reports an int type code one shared way to expose it through getType.
 */
package unnamed;

interface Typed {
    int getType();
}
