package com.ixsarex.kanfangshenqi.model;

/**
 * 失效
 */
public class Invalidation {
}
