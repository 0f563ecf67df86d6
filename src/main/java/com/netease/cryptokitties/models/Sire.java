/*
 * An empty model class with no fields or methods.
 */
package com.netease.cryptokitties.models;

public class Sire
{
}
