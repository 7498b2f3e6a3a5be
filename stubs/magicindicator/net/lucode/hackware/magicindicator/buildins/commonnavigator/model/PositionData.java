/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where a title and its content lie. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Fields only, without MagicIndicator's width and centre helpers.
 */
public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentTop, mContentRight, mContentBottom;
}
