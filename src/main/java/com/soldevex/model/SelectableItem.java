package com.soldevex.model;

/**
 * A sticker of the ME grid (MediaListAdapter), with the fields of SelectableRecord.
 */
public class SelectableItem extends SelectableRecord {
}
