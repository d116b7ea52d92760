/*
 * Immutable wrapper: the model is fixed at construction, and getModel only returns it.
 */
package com.zenredor.commonlibrary.model;

/**
 * Holds the model (the network/data manager) a DefaultPresenter works with.
 */
public class ModelHolder<M> {

    private final M model;

    public ModelHolder(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }
}
