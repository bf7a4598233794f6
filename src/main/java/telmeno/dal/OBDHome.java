package telmeno.dal;

/**
 * One tile of the home grid. position is the tile's function code (0-10), which alone decides
 * the tile's icon, text and action in HomeAdapter.
 */
public class OBDHome {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
