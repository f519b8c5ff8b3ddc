/*
 * Declares an empty public class with no fields or methods.
 */
package Interface;

public class GongGao {
}
