package com.syvivel.dimecuba.core.room.model;

import java.util.UUID;

/**
 * One credit amount offered by SaldoActivity, built from the "credit_nominations" config, not
 * from JSON. Its selection accessor is getSelect, not isSelect.
 */
public class Saldo {

    /**
     * A random UUID string, so the amounts stay distinct when diffed.
     */
    private String id = UUID.randomUUID().toString();
    private String saldo;
    private boolean select = false;

    public String getId() {
        return id;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
