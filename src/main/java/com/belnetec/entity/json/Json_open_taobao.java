package com.belnetec.entity.json;

/**
 * Page asks to open a shop link.
 */
public class Json_open_taobao {
}
