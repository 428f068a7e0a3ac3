package com.syvivel.dimecuba.core.room.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in user's account data as /users/getInfo returns it (u_name, u_lastname, u_email,
 * u_phone, display_number, balance, gnk). The table holds one row: every instance has the same
 * key, so an insert replaces the stored user. balance and gnk are kept as the server's strings.
 */
@Entity(tableName = "UserVO")
public class UserVO {

    /**
     * The same for every instance, which keeps the table at a single row.
     */
    @PrimaryKey
    private int id = 1;
    private String name;
    private String lastName;
    private String email;
    private String phone;
    private String displayNumber;
    private String balance;
    private String gnk;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The number without "+", as the home screen prepends one.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getGnk() {
        return gnk;
    }

    public void setGnk(String gnk) {
        this.gnk = gnk;
    }
}
