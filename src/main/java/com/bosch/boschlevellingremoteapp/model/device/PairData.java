package com.bosch.boschlevellingremoteapp.model.device;

import java.io.Serializable;

/**
 * Two values kept together, e.g. a calibration record and whether it came after the last clear.
 */
public class PairData<F, S> implements Serializable {

    public final F firstObject;
    public final S secondObject;

    /**
     * Private so pairs are made only through create, which infers both type arguments from its
     * values.
     */
    private PairData(F firstObject, S secondObject) {
        this.firstObject = firstObject;
        this.secondObject = secondObject;
    }

    public static <F, S> PairData<F, S> create(F firstObject, S secondObject) {
        return new PairData<>(firstObject, secondObject);
    }
}
