package yio.tro.companata.stuff;

import yio.tro.companata.stuff.factor_yio.FactorYio;

/**
 * A short highlight: select() lights it fully, then it fades out by itself.
 */
public class SelectionEngineYio {

    public FactorYio factorYio;


    public SelectionEngineYio() {
        factorYio = new FactorYio();
    }


    public void select() {
        factorYio.setValue(1);
        factorYio.destroy(1, 0.5);
    }


    public void move() {
        factorYio.move();
    }


    public boolean isSelected() {
        return factorYio.get() > 0;
    }


    public double getAlpha() {
        return factorYio.get();
    }
}
