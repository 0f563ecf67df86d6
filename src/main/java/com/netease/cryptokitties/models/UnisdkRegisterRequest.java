package com.netease.cryptokitties.models;

/**
 * Body of /unisdk/register. Nothing in the app sends it yet.
 */
public class UnisdkRegisterRequest {
}
