/*
 * Names the three scroll states: idle, dragging and settling.
 */
package com.ixsarex.kanfangshenqi.calendar.manager;

/**
 * 滐动状态
 */
enum ScrollState {
    IDLE, DRAGGING, SETTLING
}
