package yio.tro.companata.stuff.object_pool;

import java.util.ArrayList;

/**
 * Keeps freed objects for reuse. Every object handed out by getNext() has been reset() first
 * when it is a ReusableYio, whether it is new or reused.
 */
public abstract class ObjectPoolYio<T> {

    ArrayList<T> freeObjects;


    public ObjectPoolYio() {
        freeObjects = new ArrayList<>();
    }


    public T getNext() {
        T object;
        if (freeObjects.size() > 0) {
            object = freeObjects.remove(freeObjects.size() - 1);
        } else {
            object = makeNewObject();
        }

        if (object instanceof ReusableYio) {
            ((ReusableYio) object).reset();
        }
        return object;
    }


    /**
     * Frees the object: the caller must not use it any more.
     */
    public void add(T object) {
        freeObjects.add(object);
    }


    public abstract T makeNewObject();
}
