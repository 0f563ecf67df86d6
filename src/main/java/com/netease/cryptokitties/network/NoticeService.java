/*
 * Declares an empty class with no fields or methods.
 */
package com.netease.cryptokitties.network;

public class NoticeService {
}
