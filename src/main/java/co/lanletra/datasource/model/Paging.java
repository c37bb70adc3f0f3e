package co.lanletra.datasource.model;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 分页返回
 *
 */
@ApiModel(value = "分页")
public class Paging<T> implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -1683800405530086022L;

	private static final Logger log = LoggerFactory.getLogger(Paging.class);

	/**
	 * 总行数
	 */
	@ApiModelProperty(value = "总行数")
	@JsonProperty("total")
	private long total = 0;

	/**
	 * 每页行数
	 */
	@ApiModelProperty(value = "每页行数")
	@JsonProperty("pageSize")
	private long pageSize = 0;

	/**
	 * 当前页
	 */
	@ApiModelProperty(value = "当前页")
	@JsonProperty("pageNum")
	private long pageNum = 0;

	/**
	 * 当前页行数
	 */
	@ApiModelProperty(value = "当前页行数")
	@JsonProperty("currentSize")
	private long currentSize = 0;

	/**
	 * 数据列表
	 */
	@ApiModelProperty(value = "数据列表")
	@JsonProperty("content")
	private List<T> content = Collections.<T>emptyList();

	/**
	 * Fields start at 0 and an empty list, so an unpopulated instance serialises as an empty page.
	 */
	public Paging() {
		super();
	}

	/**
	 * The Integer arguments are unboxed to long, so a null pageNum, pageSize or total throws
	 * NullPointerException. currentSize is 0 when lists is null.
	 */
	public static <E> Paging<E> builder(Integer pageNum, Integer pageSize, Integer total, List<E> lists) {

		Paging<E> paging = new Paging<>();
		paging.setContent(lists);
		paging.setTotal(total);
		paging.setPageNum(pageNum);
		paging.setPageSize(pageSize);
		paging.setCurrentSize(null == lists ? 0 : lists.size());
		return paging;
	}

	/**
	 * @param page
	 */
	public Paging(Page<T> page) {

		// Copies the counts from the MyBatis-Plus Page. currentSize stays 0 when records is null.
		this.total = page.getTotal();
		this.content = page.getRecords();
		this.pageNum = page.getCurrent();
		if (null != content) {
			this.currentSize = content.size();
		}
		this.pageSize = page.getSize();
	}

	/**
	 * @param page
	 * @param dataList
	 */
	public <E> Paging(Page<E> page, List<T> dataList) {

		// Counts come from page but content comes from dataList, so currentSize reflects dataList.
		// For example, page size 10 with a dataList of 8 gives pageSize 10 and currentSize 8.
		this.total = page.getTotal();
		this.content = dataList;
		this.pageNum = page.getCurrent();
		if (null != content) {
			this.currentSize = content.size();
		}
		this.pageSize = page.getSize();
	}

	/**
	 * Setter method for property <tt>total</tt>.
	 *
	 * @param total
	 *            value to be assigned to property total
	 */
	@JsonProperty("total")
	public void setTotal(final long total) {
		this.total = total;
	}

	/**
	 * Setter method for property <tt>pageSize</tt>.
	 *
	 * @param pageSize
	 *            value to be assigned to property pageSize
	 */
	@JsonProperty("pageSize")
	public void setPageSize(final long pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Setter method for property <tt>pageNum</tt>.
	 *
	 * @param pageNum
	 *            value to be assigned to property pageNum
	 */
	@JsonProperty("pageNum")
	public void setPageNum(final long pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * Setter method for property <tt>currentSize</tt>.
	 *
	 * @param currentSize
	 *            value to be assigned to property currentSize
	 */
	@JsonProperty("currentSize")
	public void setCurrentSize(final long currentSize) {
		this.currentSize = currentSize;
	}

	/**
	 * Setter method for property <tt>content</tt>.
	 *
	 * @param content
	 *            value to be assigned to property content
	 */
	@JsonProperty("content")
	public void setContent(final List<T> content) {
		// currentSize is not recomputed here, so set it separately when replacing content.
		this.content = content;
	}

}
