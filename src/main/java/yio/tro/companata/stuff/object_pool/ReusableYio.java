package yio.tro.companata.stuff.object_pool;

public interface ReusableYio {

    /**
     * Brings the object back to a fresh state before a pool hands it out.
     */
    void reset();
}
