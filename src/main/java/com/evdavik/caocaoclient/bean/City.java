package com.evdavik.caocaoclient.bean;

import java.util.Objects;

/**
 * A served city with its pinyin for sorting; equal when name and pinyin are equal.
 */
public class City {
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    @Override
    public boolean equals(Object o) {
        // Null fields compare equal to null, so two cities with both fields null are equal.
        return o instanceof City && Objects.equals(name, ((City) o).name) && Objects.equals(pinyin, ((City) o).pinyin);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal cities hash alike.
        return Objects.hash(name, pinyin);
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
