package com.zalnoren.utilities;

public class Config {

    /**
     * Standings of each pool, or one table for the whole division.
     */
    public enum StandingsType {
        Pool,
        Division
    }
}
