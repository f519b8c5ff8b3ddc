/*
 * Four states: resting at top or bottom, or moving toward either.
 */
package Interface;

enum ColumnState {
    STAYATTOP, STAYATBOTTOM, MOVETOTOP, MOVETOBOTTOM
}
