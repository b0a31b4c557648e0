package org.bukkit;

/**
 * Stand-in for Bukkit's Material: a short list of item materials and a few that are not items.
 */
public enum Material {
    /**
     * A few dozen materials; Bukkit's enum lists every block and item.
     */
    AIR, STONE, GRANITE, DIORITE, ANDESITE, GRASS_BLOCK, DIRT, COBBLESTONE, OAK_PLANKS, SPRUCE_PLANKS,
    BIRCH_PLANKS, SAND, GRAVEL, GOLD_ORE, IRON_ORE, COAL_ORE, OAK_LOG, SPRUCE_LOG, BIRCH_LOG, OAK_LEAVES,
    GLASS, LAPIS_BLOCK, SANDSTONE, WHITE_WOOL, RED_WOOL, GOLD_BLOCK, IRON_BLOCK, BRICKS, TNT, BOOKSHELF,
    OBSIDIAN, TORCH, CHEST, DIAMOND_BLOCK, CRAFTING_TABLE, FURNACE, LADDER, ICE, SNOW_BLOCK, CACTUS,
    CLAY, PUMPKIN, NETHERRACK, GLOWSTONE, MELON, EMERALD_BLOCK, BEACON, RED_BED, WHITE_BED, COMPASS,
    CLOCK, MAP, DIAMOND, EMERALD, APPLE, BREAD, ARROW, BOW, PAPER, BOOK, ENDER_PEARL, DIAMOND_SWORD,
    WATER(false), LAVA(false), FIRE(false), NETHER_PORTAL(false);

    private final boolean item;

    Material() {
        this(true);
    }

    Material(boolean item) {
        this.item = item;
    }

    public boolean isItem() {
        return item;
    }
}
