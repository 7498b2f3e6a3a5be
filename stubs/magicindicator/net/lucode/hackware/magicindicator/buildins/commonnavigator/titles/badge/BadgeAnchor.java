/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): edges of a title's content a badge is placed at. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Only two of the library's anchors exist here.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
