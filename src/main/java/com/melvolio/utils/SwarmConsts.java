/*
 * Groups numeric leaderboard identifiers and an app credential under nested static classes.
 * Utils.getLeaderBoardID picks one of these IDs from a grid's row and column counts, and it treats
 * each pair of dimensions in either order as the same board.
 */
package com.melvolio.utils;

public class SwarmConsts {

    public static class App {
        public static final int APP_ID = 0;
        public static final String APP_AUTH = "APP_AUTH_PLACEHOLDER";
    	
        /**
         * Utils falls back to this ID for any row and column pair it does not list, such as 5x5 or
         * 3x4.
         */
        public static final int _4x4_LEADER_BOARD_ID = 18395;
        public static final int _4x5_LEADER_BOARD_ID = 18397;
        public static final int _4x6_LEADER_BOARD_ID = 18399;
        public static final int _4x7_LEADER_BOARD_ID = 18401;
        public static final int _4x8_LEADER_BOARD_ID = 18403;
        public static final int _5x6_LEADER_BOARD_ID = 18405;
        public static final int _5x8_LEADER_BOARD_ID = 18407;
        public static final int _6x6_LEADER_BOARD_ID = 18409;
        public static final int _6x7_LEADER_BOARD_ID = 18411;
        public static final int _6x8_LEADER_BOARD_ID = 18413;
        public static final int _7x8_LEADER_BOARD_ID = 18415;
        public static final int _8x8_LEADER_BOARD_ID = 18417;
    }

    public static class Leaderboard {
    }

    public static class Achievement {
    }

    public static class StoreItem {
    }

    public static class StoreCategory {
    }

    public static class StoreItemListing {
    }

}
