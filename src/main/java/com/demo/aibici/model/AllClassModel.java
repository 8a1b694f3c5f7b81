/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.demo.aibici.model;

public class AllClassModel {
}
