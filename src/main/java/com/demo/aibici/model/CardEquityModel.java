package com.demo.aibici.model;

/**
 * 卡权益
 */
public class CardEquityModel {
}
