/*
 * Declares no fields or methods; instances carry no data.
 */
package com.ixsarex.kanfangshenqi.model;

public class BuildingCommentPublish {

}
