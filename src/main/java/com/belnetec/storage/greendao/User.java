/*
 * Entity for the USER table, whose only column is its id; a null id lets the database assign one
 * on insert.
 */
package com.belnetec.storage.greendao;

/**
 * A local user row; it holds only its key.
 */
public class User {
    private Long id;

    public User(Long id) {
        this.id = id;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
