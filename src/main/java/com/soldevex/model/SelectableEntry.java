package com.soldevex.model;

/**
 * A sticker of the FEATURED grid (FavouriteSoldevexAdapter), with the fields of SelectableRecord.
 */
public class SelectableEntry extends SelectableRecord {
}
