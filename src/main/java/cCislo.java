/**
 * Has no members; cGrafika allocates an array of it sized to the cell grid.
 */
public class cCislo{
}
